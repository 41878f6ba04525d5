package unnamed;

/**
 * A feed row view that takes any row data, its position and the host's item listener.
 */
public interface Bindable {

    void setData(Object data);

    void setPosition(int position);

    void setListener(ItemListener listener);

    Object getData();

    int getPosition();
}
