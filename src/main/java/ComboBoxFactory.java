/**
 * Combo box whose popup is a PopupList that copies the box's model, scroll mode, selection mode
 * and item gap.
 */
final class ComboBoxFactory extends ComboBox {
    ComboBoxFactory(HtmlItem htmlItem) {
    }

    protected final MedalTable createList() {
        MedalTable list = new PopupList(getModel(), false);
        list.setScrollMode(getScrollMode());
        list.setSelectionMode(getSelectionMode());
        list.setItemGap(getItemGap());
        list.setStyleId("ComboBoxList");
        return list;
    }
}
