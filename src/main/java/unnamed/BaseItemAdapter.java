package unnamed;

/**
 * The contracts of the rows the trend-goods and fashion-pick lists bind: a row is either an
 * ItemView (bindData) or a Bindable (bind) that takes its item's data.
 */
public abstract class BaseItemAdapter {

    public interface ItemView<T> {
        void bindData(T data);
    }

    public interface Bindable<T> {
        void bind(T data);
    }
}
