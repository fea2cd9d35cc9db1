/*
 * Sets custom info and params, returns event, version and pullSg strings, and reports failures.
 */
package unnamed;

import java.util.HashMap;

public interface SecurityReporter {
    void setCustomInfo(HashMap<String, Object> info);

    String onEvent();

    void reportNow(String failReason);

    void setParams(String key, String s);

    String pullVer(String param);

    String pullSg();
}
