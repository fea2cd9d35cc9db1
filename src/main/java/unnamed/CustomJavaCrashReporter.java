/*
 * Crash reporter fixed to the CUSTOM_JAVA category that extends the base reporter's custom data
 * with one log event.
 */
package unnamed;

import android.content.Context;

@Deprecated
public class CustomJavaCrashReporter extends CrashReporter {

  public CustomJavaCrashReporter(Context context, CrashConfig config, CrashCallback callback) {
    super(CrashCategory.CUSTOM_JAVA, context, config, callback);
  }

  @Override
  public com.bytedance.tea.crash.c.a_2 addCustomData(com.bytedance.tea.crash.c.a_2 crashData) {
    // Starts from the superclass result, so the base custom data is kept and the log event is
    // added to it.
    com.bytedance.tea.crash.c.a_2 data = super.addCustomData(crashData);
    com.bytedance.tea.crash.c.b logEvent = com.bytedance.tea.crash.c.b.a(context);
    logEvent.a(com.bytedance.tea.crash.h.a().a());
    logEvent.a(com.bytedance.tea.crash.h.c().a());
    logEvent.b(config.getParams());
    data.a(logEvent);
    return data;
  }
}
