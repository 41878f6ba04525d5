package indexbar;

/**
 * Item of a list with a letter index bar: the index tag it is listed under, and whether the tag
 * is shown above it.
 */
public abstract class IndexItem {

    public abstract String getIndexTag();

    public abstract boolean isShowIndexTag();
}
