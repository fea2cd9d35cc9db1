/*
 * Supplies a persistent client identifier to a JSON header. It reads the stored value from private
 * SharedPreferences. When IdUtils.isValid rejects that value, it creates a random UUID, passes it
 * through syncWithFile with a named file, and writes the result back to the preferences. Whatever
 * value it ends up with is then put in the header.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientUdidProvider extends HeaderProvider {

    public final Context context;

    public ClientUdidProvider(Context context) {
        super(false, false);
        this.context = context;
    }

    @Override
    public boolean fillHeader(JSONObject header) throws JSONException {
        // 从SharedPreferences里获取
        SharedPreferences sp = this.context.getSharedPreferences("snssdk_openudid", Context.MODE_PRIVATE);
        // 尝试获取key为clientudid的值
        String clientudid = sp.getString("clientudid", null);
        // 判断一下
        if (!IdUtils.isValid(clientudid)) {
            // 如果无效就尝试生成一个
            try {
                // 调用UUID生成一个，并转成字符串
                clientudid = UUID.randomUUID().toString();
                // 与本地文件 clientudid.dat 同步
                clientudid = syncWithFile("clientudid.dat", clientudid);
            } catch (Exception ignored) {}
            // 保存到SharedPreferences缓存
            SharedPreferences.Editor editor= sp.edit();
            // This is reached whether or not the try block threw. If syncWithFile failed, the raw
            // UUID that was just generated is what gets stored.
            editor.putString("clientudid", clientudid);
            // apply commits the edit asynchronously, so the value is visible in memory at once but
            // may reach disk later.
            editor.apply();
        }

        header.put("clientudid", clientudid);

        // Returns true on every path that does not throw JSONException.
        return true;
    }
}
