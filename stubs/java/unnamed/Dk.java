// Stands in for HockeyApp's CrashManagerListener under its obfuscated name Dk: a() description, b() include device data, c() include device id, d() user id.
package unnamed;

public abstract class Dk {

	public abstract String a();

	public abstract boolean b();

	public abstract boolean c();

	public abstract String d();
}
