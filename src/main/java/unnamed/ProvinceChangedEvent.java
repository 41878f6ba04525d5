package unnamed;

/**
 * Posted on EventBus when a province is picked on ChooseProvinceActivity; the pick itself is in
 * the "user_choose_province" preference.
 */
public class ProvinceChangedEvent {
}
