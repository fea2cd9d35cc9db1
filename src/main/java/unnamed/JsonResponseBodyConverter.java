/*
 * Turns an OkHttp response body into an object of the given type by reading the whole body as text
 * and handing it to fastjson.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Retrofit response converter: parses the body's JSON text with fastjson into the declared type.
 */
public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public Type type;

    public JsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // string() reads the entire body into memory, and the finally block closes the body
            // whether parsing succeeds or throws.
            return JSON.parseObject(value.string(), type);
        } finally {
            value.close();
        }
    }
}
