/*
 * Converts values between sp and dp through two equal-length lookup tables that are paired index
 * by index. Each direction passes both tables to the same helper, with the arguments swapped.
 * Equality and hashing compare the array contents rather than the array references.
 */
package app.fontscale

import e1.G_2

/**
 * Converts font sizes between sp and dp by interpolating between two tables of matching values.
 */
class FontScaleConverter(
    val convertSpToDp: FloatArray,
    val convertDpToSp: FloatArray,
) : FontScaleConversion {

    init {
        // Checked once at construction, so the conversions never see an empty or mismatched pair;
        // failure throws IllegalArgumentException.
        require(convertSpToDp.size == convertDpToSp.size && convertSpToDp.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun dpToSp(dpValue: Float): Float {
        return G_2.c(dpValue, convertDpToSp, convertSpToDp)
    }

    override fun spToDp(spValue: Float): Float {
        // Same call as dpToSp with the table order reversed: convertSpToDp is the source and
        // convertDpToSp the target.
        return G_2.c(spValue, convertSpToDp, convertDpToSp)
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=${convertSpToDp.contentToString()}, toDpValues=${convertDpToSp.contentToString()}}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        // contentEquals compares element by element, so two converters built from separate but
        // identical arrays are equal.
        return !(
                !convertSpToDp.contentEquals(other.convertSpToDp) ||
                        !convertDpToSp.contentEquals(other.convertDpToSp)
                )
    }

    override fun hashCode(): Int {
        var result = convertSpToDp.contentHashCode()
        // Combines both content hashes with the multiplier 31, matching equals, which compares
        // contents.
        result = 31 * result + convertDpToSp.contentHashCode()
        return result
    }
}
