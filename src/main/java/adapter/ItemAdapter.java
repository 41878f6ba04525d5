package adapter;

/**
 * Items of a wheel picker: how many, the item at a position, and the position of a value (-1
 * when absent).
 */
public interface ItemAdapter {

    int getCount();

    Object getItem(int position);

    int indexOf(Object value);
}
