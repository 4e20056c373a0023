/*
 * Holds five public int arrays of attribute resource ids, one per widget style group, for styling
 * code to read by position. Entry order within each array is fixed by the declaration, and one id
 * appears in both textAppearanceAttrs and imageViewAttrs.
 */
package attrs;

public abstract class StyleableAttrs {
    public static final int[] textAppearanceAttrs = {16843173, 16843551, 16844359, 2130968618, 2130968746};
    public static final int[] searchViewAttrs = {2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726};
    public static final int[] toolbarAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968717, 2130968727, 2130968728, 2130968729, 2130968886};
    public static final int[] spinnerAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] imageViewAttrs = {16843173, 16844052};
}
