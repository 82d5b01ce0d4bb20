package me.yokeyword.indexablerv;

/**
 * Stand-in for indexablerecyclerview's IndexableEntity (me.yokeyword.indexablerv, not served
 * here): an item of an IndexableAdapter, giving the text it is indexed by and taking its pinyin.
 */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
