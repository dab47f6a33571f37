/*
 * Checked exception that carries an error message plus optional title, hint and detail strings,
 * all settable after construction. None of them is passed to Exception, so getMessage() returns
 * null and the text is read through getErrorMessage().
 */
package unnamed;

public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;
    private String errorMessage;
    private String errorHint;
    private String errorTitle;
    private String errorDetail;

    /**
     * constructor
     *
     * @param errorMessage
     */
    public ApiException(String errorMessage) {
        // Title, hint and detail stay null with this constructor.
        this.errorMessage = errorMessage;
    }

    /**
     * constructor
     *
     * @param errorMessage
     * @param errorCode
     */
    public ApiException(String errorMessage, String errorCode) {
        // The one code fills detail, title and hint alike, e.g. ("Failed", "E1") sets all three to
        // "E1".
        this.errorMessage = errorMessage;
        this.errorDetail = errorCode;
        this.errorTitle = errorCode;
        this.errorHint = errorCode;
    }

    public ApiException(String errorMessage, String errorTitle, String errorHint, String errorDetail) {
        this.errorMessage = errorMessage;
        this.errorHint = errorHint;
        this.errorTitle = errorTitle;
        this.errorDetail = errorDetail;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorHint() {
        return errorHint;
    }

    public void setErrorHint(String errorHint) {
        this.errorHint = errorHint;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

}
