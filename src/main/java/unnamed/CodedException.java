/*
 * Checked exception carrying an integer code and its own error message, both changeable through
 * setters.
 */
package unnamed;

public class CodedException extends Exception
{
  private static final long serialVersionUID = 1L;
  private int code;
  private String errorMessage;
  
  public CodedException(int code, String errorMessage)
  {
    // The message is not passed to Exception, so getMessage() returns null and callers must read
    // getErrorMessage().
    this.code = code;
    this.errorMessage = errorMessage;
  }
  
  public int getCode()
  {
    return code;
  }
  
  public void setCode(int code)
  {
    this.code = code;
  }
  
  public String getErrorMessage()
  {
    return errorMessage;
  }
  
  public void setErrorMessage(String errorMessage)
  {
    this.errorMessage = errorMessage;
  }
  
}
