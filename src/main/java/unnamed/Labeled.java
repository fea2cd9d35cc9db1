package unnamed;

/**
 * 带标签的接口。实现该接口的类可以提供一个文本标签。
 */
public interface Labeled {

    /**
     * 获取标签文本
     *
     * @return 文本
     */
    String getLabel();
}
