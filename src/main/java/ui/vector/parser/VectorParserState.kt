package ui.vector.parser

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import androidx.core.content.res.TypedArrayUtils
import ui.vector.path.FloatArrayStack

/**
 * Holds state while parsing vector XML resources.
 */
data class AndroidVectorParser(
    val xmlParser: XmlResourceParser,
    var config: Int = 0,
) {
    /** Reusable float buffer used while parsing. */
    val floatStack: FloatArrayStack = FloatArrayStack(4, false).apply {
        buffer = FloatArray(64)
    }

    fun readFloatAttribute(
        a: TypedArray,
        name: String,
        index: Int,
        defultValue: Float,
    ): Float {
        val newValue = if (TypedArrayUtils.hasAttribute(xmlParser, name)) a.getFloat(index, defultValue) else defultValue
        // Configuration flags are recorded even when the attribute is absent and the default is
        // returned.
        addConfigChanges(a.changingConfigurations)
        return newValue
    }

    /**
     * Adds [config] to the current configuration.
     */
    fun addConfigChanges(config: Int) {
        // Flags are OR-merged, so earlier flags are kept and adding a flag twice changes nothing.
        this.config = this.config or config
    }
}
