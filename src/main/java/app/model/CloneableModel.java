package app.model;

/**
 * 可拷贝的内容（需要实现克隆方法）
 */
public class CloneableModel implements Cloneable {
}
