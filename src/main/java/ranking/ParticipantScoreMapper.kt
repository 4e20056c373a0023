/*
 * Turns each entry into a scored result and keeps a running score per participant id in the shared
 * map. Entries whose first participant is not among the recipients get a fixed result with no
 * score change. Otherwise the score of the first participant is adjusted and written under the
 * second participant's id.
 */
package ranking

import f0.R0_2
import f0.a0_2
import model.Participant
import app.presentation.coroutines.s1_2
import t.H_2
import t.I_2
import t.T_2
import t.l_2
import t.u_2

class ParticipantScoreMapper(
    private val scores: MutableMap<String, Float>,
    private val settings: GlobalSearchFilter,
    private val headMapper: (l_2<*>) -> H_2,
    private val bodyMapper: (l_2<*>) -> I_2,
    private val tailMapper: (l_2<*>) -> T_2,
    private val recipients: R0_2<List<Any?>>,
    private val muted: a0_2<Boolean>
) : (l_2<*>) -> u_2 {
    override fun invoke(entry: l_2<*>): u_2 {
        if(recipients.value.contains(entry.a()).not())
            return s1_2.t(H_2.b, I_2.b)
        val readStatus = scores.getOrPut((entry.a() as Participant).id){0f}
        val result = (entry.c() as Participant).id
        // Ids differ: with both flags false, a stored 0f becomes 1f, and with either flag true it
        // becomes -1f. Equal ids pass the score through unchanged.
        val mutableScore = if (result != (entry.a() as Participant).id) {
            val isReportable = settings.active.value || muted.value
            if (!isReportable) readStatus + 1f else readStatus - 1f
        } else readStatus
        scores[(entry.c() as Participant).id] = mutableScore
        return u_2(headMapper(entry), bodyMapper(entry), mutableScore, tailMapper(entry))
    }
}
