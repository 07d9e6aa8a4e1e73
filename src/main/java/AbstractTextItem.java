/**
 * A label whose value can be set by index or as a string.
 *
 */
abstract class AbstractTextItem extends Label {
    /**
     * Sets the value of this item expressed with the given index.
     *
     * @param index    Index of the value to change to.
     */
    public abstract void setIndexValue(final int index);

    /**
     * Sets the value of this item, expressed as a string
     *
     * @param value    String value to set the current value for this item.
     */
    public abstract void setCaption(final String value);
}
