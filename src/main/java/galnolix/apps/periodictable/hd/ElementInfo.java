package galnolix.apps.periodictable.hd;

/**
 * The element a screen shows: its atomic number and its category. Categories are numbered from 0,
 * in the order of the arrays below, so an Intent without "type" opens an alkali metal.
 */
public class ElementInfo {

    public int number;
    public int type;

    private static final int[] TYPE_COLORS = {
            R.color.type_alkali_metal, R.color.type_alkaline_earth_metal, R.color.type_lanthanide,
            R.color.type_actinide, R.color.type_transition_metal, R.color.type_post_transition_metal,
            R.color.type_metalloid, R.color.type_reactive_nonmetal, R.color.type_noble_gas,
            R.color.type_unknown_properties};

    private static final int[] TYPE_NAMES = {
            R.string.type_alkali_metal, R.string.type_alkaline_earth_metal, R.string.type_lanthanide,
            R.string.type_actinide, R.string.type_transition_metal, R.string.type_post_transition_metal,
            R.string.type_metalloid, R.string.type_reactive_nonmetal, R.string.type_noble_gas,
            R.string.type_unknown_properties};

    // Цвет категории: фон тулбара и ядро на схеме оболочек
    public int iconRes() {
        return TYPE_COLORS[type];
    }

    // Название категории; в двух словах с переносом строки
    public int typeRes() {
        return TYPE_NAMES[type];
    }
}
