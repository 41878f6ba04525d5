package unnamed;

/**
 * A row of the shop's rank lists: its type picks the row view (a tip, a section title or a ranked
 * product) and it carries that row's data.
 */
public class ShopRankItem<T> extends TypedItem<T> {

    public ShopRankItem(int type, T data) {
        super(type, data);
    }
}
