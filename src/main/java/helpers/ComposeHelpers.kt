/*
 * Top-level helpers that bundle short, fixed call sequences on composer, path and builder objects,
 * plus string concatenations, a varint size sum, a rounding step and argument checks that throw.
 * None of them keeps state. Each runs its calls strictly in the order written, and where it
 * returns something, it returns the last call's result.
 */
package helpers

import E0.g_2
import P1.L_2
import Y1.E_2
import android.os.Bundle
import androidx.datastore.preferences.protobuf.CodedOutputStream
import d4.c_2
import f0.a0_2
import f0.d_2
import f0.m_2
import f0.n0_2
import f0.q_2
import f0.y_2
import f0.z_2
import kotlin.jvm.internal.Intrinsics
import t.h_2
import y0.t_2

/**
 * Calls p, then U, then f on the same composer, and returns f's Boolean.
 */
fun configureAndApply(composer: q_2, flag: Boolean, key: Int, value: a0_2): Boolean {
    composer.p(flag)
    composer.U(key)
    return composer.f(value)
}

fun configureAndCheck(composer: q_2, flag: Boolean, key: Int, value: E_2): Boolean {
    composer.p(flag)
    composer.U(key)
    return composer.h(value)
}

fun concatInt(value: Int, prefix: String): String {
    return StringBuilder(prefix).append(value).toString()
}

fun makeLongCall(value: Long, source: z_2): n0_2 {
    return source.a(t_2(value))
}

/**
 * Throws NullPointerException naming bundleName or valueName if bundle or value is null. Only
 * after both checks does it read key from the bundle.
 */
fun getBundleValue(bundle: Bundle?, bundleName: String, value: Any?, valueName: String, key: String?): Any? {
    Intrinsics.checkNotNullParameter(bundle, bundleName)
    Intrinsics.checkNotNullParameter(value, valueName)
    return bundle!!.get(key)
}

/**
 * The string is read between U and s, so s runs only after d0 has returned.
 */
fun loadStringAndClose(composer: q_2, key: Int, resId: Int, source: q_2): String {
    composer.U(key)
    val text = L_2.d0(source, resId)
    composer.s()
    return text
}

fun loadStringWithFlag(composer: q_2, key: Int, resId: Int, source: m_2, flag: Boolean): String {
    composer.U(key)
    val text = L_2.d0(source, resId)
    composer.p(flag)
    return text
}

/**
 * Same sequence as loadStringWithFlag, but the source is a q_2 rather than an m_2.
 */
fun loadComposerStringWithFlag(composer: q_2, key: Int, resId: Int, source: q_2, flag: Boolean): String {
    composer.U(key)
    val text = L_2.d0(source, resId)
    composer.p(flag)
    return text
}

fun configureAndGet(composer: q_2, flag: Boolean, key: Int): Any? {
    composer.p(flag)
    composer.U(key)
    return composer.K()
}

fun concatLong(value: Long, prefix: String): String {
    return StringBuilder(prefix).append(value).toString()
}

/**
 * The varint size of v is 1 to 5 bytes, so v = 300 takes 2 bytes. With a = 1, b = 2 and size = 10,
 * the result is 15.
 */
fun sumWithVarintSize(v: Int, a: Int, b: Int, size: Int): Int {
    return CodedOutputStream.computeUInt32SizeNoTag(v) + a + b + size
}

fun concatThree(a: String, b: String, c: String): String {
    return StringBuilder(a).append(b).append(c).toString()
}

fun builderWithInt(value: Int, prefix: String, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun builderOfThree(a: String, b: String, c: String): StringBuilder {
    return StringBuilder(a).append(b).append(c)
}

fun appendFourStrings(builder: StringBuilder, u: Int, b: String, c: String, d: String) {
    builder.append(u)
    builder.append(b)
    builder.append(c)
    builder.append(d)
}

fun appendTwoStrings(builder: StringBuilder, a: String, b: String): String {
    builder.append(a)
    builder.append(b)
    return builder.toString()
}

/**
 * Throws NullPointerException with a message naming expression when value is null; otherwise value
 * is ignored.
 */
fun newEmptyBuilder(value: String?, expression: String): StringBuilder {
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return StringBuilder()
}

/**
 * Math.round on a Float returns an Int and rounds halves up: (1.0 + 0.25) × 2 = 2.5 gives 3.
 */
fun roundScaledSum(a: Float, b: Float, scale: Float): Int {
    return Math.round((a + b) * scale)
}

fun appendIntString(builder: StringBuilder, a: Int, b: String): String {
    builder.append(a)
    builder.append(b)
    return builder.toString()
}

fun createAndRegister(scope: c_2, composer: q_2): y_2 {
    val created = y_2(scope)
    composer.e0(created)
    return created
}

fun applyQuadFloats(path: g_2, cy: Float, r: Float, cx: Float, size: Float) {
    path.h(cy)
    path.r(r)
    path.h(cx)
    path.q(size)
    path.e()
}

fun applyFourFloats(path: g_2, w: Float, d: Float, v: Float, h: Float) {
    path.r(w)
    path.j(d, v)
    path.h(h)
}

/**
 * Never returns normally: after the built string is passed to d_2.Y, a NullPointerException is
 * thrown.
 */
fun appendAndFail(builder: StringBuilder, u: Int, b: String, c: String, d: String): Nothing {
    builder.append(u)
    builder.append(b)
    builder.append(c)
    builder.append(d)
    d_2.Y(builder.toString())
    throw NullPointerException()
}

fun appendIntChar(builder: StringBuilder, u: Int, b: Char): String {
    builder.append(u)
    builder.append(b)
    return builder.toString()
}

/**
 * Any nonzero flag passes; 0 throws a NullPointerException.
 */
fun requireNonZero(flag: Int) {
    if (flag == 0) {
        Intrinsics.throwJavaNpe()
    }
}

/**
 * Only null passes; any other value throws ClassCastException.
 */
fun requireNull(value: Any?) {
    if (value != null) throw ClassCastException()
}

fun checkNumberAndArgs(number: Number, first: h_2?, firstName: String, second: Y1.m_2?, secondName: String) {
    // The converted value is discarded; only the two null checks that follow can throw.
    number.toInt()
    Intrinsics.checkNotNullParameter(first, firstName)
    Intrinsics.checkNotNullParameter(second, secondName)
}

fun appendStringChar(builder: StringBuilder, a: String, b: Char): String {
    builder.append(a)
    builder.append(b)
    return builder.toString()
}

/**
 * Any nonzero flag returns without effect.
 */
fun requireNonZeroMessage(flag: Int, paramName: String) {
    if (flag == 0) {
        // Throws the same NullPointerException as a null parameter named paramName
        Intrinsics.checkNotNullParameter(null, paramName)
    }
}
