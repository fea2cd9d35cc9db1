package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * 接受两个输入并产生结果的函数，可抛出异常。
 * @param <T1> 第一个输入的类型
 * @param <T2> 第二个输入的类型
 * @param <R> 输出的类型
 */
public interface BiFunctionThrowing<T1, T2, R> {

    /**
     * 对给定的输入执行此函数。
     * @param first 第一个输入参数
     * @param second 第二个输入参数
     * @return 运算结果
     * @throws Exception 运算失败时抛出
     */
    @NonNull
    R apply(@NonNull T1 first, @NonNull T2 second) throws Exception;

}
