/*
 * Encodes a string-keyed map into a typed binary form and decodes single values back, alongside
 * small number and Compose helpers. serializeData writes a header and the entry count, then
 * writeValue emits each entry as type code, payload (arrays through writeArray) and key. readValue
 * decodes one payload whose type code was already read. Writer and reader must agree on codes 0 to
 * 14 and on the null marker string, so changing one side alone breaks decoding.
 */
package app.presentation.coroutines

import androidx.compose.foundation.f_2
import androidx.compose.runtime.Composable
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import kotlin.math.pow
import biometric.p_2
import r0.q_2
import u3.c_2
import u3.d_2
import v.D0_2
import y.j_2
import y.m_2

const val ZERO_FLAG_A_2: Int = 0
const val ZERO_FLAG_B_2: Int = 0
const val ZERO_FLAG_C_2: Int = 0

/**
 * Returns the provider unchanged when it already is a c_2, otherwise wraps it in d_2.
 */
fun wrapProvider(provider: javax.inject.Provider<*>): c_2 {
    return provider as? c_2
        ?: d_2(provider)
}

fun setDefaultState(state: m_2) {
    state.a.setValue(j_2.a)
}

/**
 * The caller must already have consumed the type byte, and the key that writeValue writes after
 * the payload is not read here. Array codes read an int length, then that many elements, giving
 * boxed arrays.
 */
fun readValue(stream: DataInputStream, type: Byte): Serializable? {
    return when (type.toInt()) {
        0 -> null
        1 -> stream.readBoolean()
        2 -> stream.readByte()
        3 -> stream.readInt()
        4 -> stream.readLong()
        5 -> stream.readFloat()
        6 -> stream.readDouble()
        7 -> stream.readUTF()
        8 -> Array(stream.readInt()) { stream.readBoolean() }
        9 -> Array(stream.readInt()) { stream.readByte() }
        10 -> Array(stream.readInt()) { stream.readInt() }
        11 -> Array(stream.readInt()) { stream.readLong() }
        12 -> Array(stream.readInt()) { stream.readFloat() }
        13 -> Array(stream.readInt()) { stream.readDouble() }
        // Entries equal to the marker written by writeArray come back as null, so a real string
        // with that exact value also turns into null.
        14 -> Array(stream.readInt()) { stream.readUTF().let { s -> if (s == "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d") null else s } }
        else -> throw IllegalStateException("Unsupported type $type")
    }
}

@Composable
fun rememberValue(): D0_2 = x4.d_2.t0(arrayOf<Any>(), D0_2.i, null) { D0_2(0) }

fun serializeData(data: s2.j_2): ByteArray {
    return try {
        val stream = ByteArrayOutputStream()
        DataOutputStream(stream).use { ds ->
            ds.writeShort(-21521)
            ds.writeShort(1)
            val size: Int = data.a.size
            ds.writeInt(size)
            for ((key, value) in data.a) {
                writeValue(ds, key, value)
            }
            ds.flush()
            // The limit is checked only after every entry is written. This IllegalStateException
            // is not an IOException, so it escapes the catch below instead of yielding an empty
            // array.
            if (ds.size() > 10240) {
                throw IllegalStateException("Data cannot occupy more than 10240 bytes when serialized")
            }
            stream.toByteArray()
        }
    } catch (ex: IOException) {
        s2.x_2.d().c(s2.k.a, "Error in Data#toByteArray: ", ex)
        ByteArray(0)
    }
}

/**
 * The value goes first, as type code plus payload, and the key follows via writeUTF. Any other
 * type, such as Short, throws IllegalArgumentException.
 */
fun writeValue(stream: DataOutputStream, key: String, v: Any?) {
    when (v) {
        null -> stream.writeByte(0)
        is Boolean -> {
            stream.writeByte(1)
            stream.writeBoolean(v)
        }

        is Byte -> {
            stream.writeByte(2)
            stream.writeByte(v.toInt())
        }

        is Int -> {
            stream.writeByte(3)
            stream.writeInt(v)
        }

        is Long -> {
            stream.writeByte(4)
            stream.writeLong(v)
        }

        is Float -> {
            stream.writeByte(5)
            stream.writeFloat(v)
        }

        is Double -> {
            stream.writeByte(6)
            stream.writeDouble(v)
        }

        is String -> {
            stream.writeByte(7)
            stream.writeUTF(v)
        }

        is Array<*> -> writeArray(stream, v)
        else -> throw IllegalArgumentException("Unsupported value type ${v::class.simpleName}")
    }
    stream.writeUTF(key)
}

private fun writeArray(stream: DataOutputStream, v: Array<*>) {
    // Matches on the runtime array class, so only boxed arrays of these element types are
    // accepted.
    val type: Int = when (v::class) {
        Array<Boolean>::class -> 8
        Array<Byte>::class -> 9
        Array<Int>::class -> 10
        Array<Long>::class -> 11
        Array<Float>::class -> 12
        Array<Double>::class -> 13
        Array<String>::class -> 14
        else -> throw IllegalArgumentException("Unsupported value type ${v::class.qualifiedName}")
    }
    stream.writeByte(type)
    stream.writeInt(v.size)
    // Null elements are written as the type's zero value, so an Array<Int> holding 1 and null
    // becomes code 10, length 2, then ints 1 and 0.
    for (value in v) {
        when (type) {
            8 -> stream.writeBoolean(value as? Boolean ?: false)
            9 -> stream.writeByte((value as? Byte)?.toInt() ?: 0)
            10 -> stream.writeInt(value as? Int ?: 0)
            11 -> stream.writeLong(value as? Long ?: 0L)
            12 -> stream.writeFloat(value as? Float ?: 0f)
            13 -> stream.writeDouble(value as? Double ?: 0.0)
            // null entries are written as a marker string
            14 -> stream.writeUTF(value as? String ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d")
        }
    }
}

fun onEventDefault(
    p: p_2
) {
    return
}

/**
 * Rounds to one decimal with halves going up: 1.25f scales to 12.5, truncates to 12, and the 0.5
 * remainder adds one, giving 1.3 and "1.3".
 */
fun formatFloat(value: Float): String {
    return when {
        value.isNaN() -> "NaN"
        value.isInfinite() -> if (value < 0) "-Infinity" else "Infinity"
        else -> {
            // decimalPlaces is always 1 here, so factor is 10 and the toString branch is taken.
            val decimalPlaces = 1.coerceAtLeast(0)
            val factor = 10.0.pow(decimalPlaces).toFloat()

            val scaled = value * factor
            val truncated = scaled.toInt()
            val roundedValue = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor

            if (decimalPlaces > 0) {
                roundedValue.toString()
            } else {
                roundedValue.toInt().toString()
            }
        }
    }
}

/**
 * Reads the bits as unsigned: the top 53 bits times 2048 plus the low 11 bits, so -1L gives about
 * 2^64 rather than -1.0.
 */
fun unsignedLongToDouble(unsignedLong: Long): Double {
    return (unsignedLong ushr 11).toDouble() * 2048 + (unsignedLong and 2047).toDouble()
}

/**
 * Negative x is printed as its unsigned value. The quotient comes from halving with ushr, dividing
 * and doubling, then the remainder is corrected. For radix 10 and x = -1, low is 15, which becomes
 * 5 while high rises to 1844674407370955161, giving "18446744073709551615".
 */
fun toUnsignedString(radix: Int, x: Long): String {
    return if (x >= 0) {
        x.toString(radix)
    } else {
        var high = ((x ushr 1) / radix.toLong()) shl 1
        var low = x - high * radix
        if (low >= radix) {
            low -= radix
            high += 1L
        }
        high.toString(radix) + low.toString(radix)
    }
}

fun applyScrollable(modifier: q_2, d: D0_2): q_2 {
    val _modifier: q_2 = modifier
    return r0.a_2.b(
        _modifier,
        f_2(d, false, null, true)
    )
}
