/*
 * Chooses, by kind, which iterator to build over the stored receiver. The receiver is cast again
 * on every iterator call, so a receiver that does not match its kind throws ClassCastException
 * only when iteration starts.
 */
package app.navigation

import app.regex.DelimitedIterator
import app.regex.DelimitedSequence
import iteration.ProducerIterator
import producers.ValueProducer

class SequenceIterable(val `$this_asIterable`: Any?, val kind: Int) : Iterable<Any?> {
  override fun iterator(): Iterator<Any?> {
    return when (kind) {
      0 -> DelimitedIterator(`$this_asIterable` as DelimitedSequence)
      1 -> ProducerIterator(`$this_asIterable` as ValueProducer)
      2 -> (`$this_asIterable` as Array<Any?>).iterator()
      else -> IteratorWrapper(((`$this_asIterable` as ArraySequence).array as Array<Any?>).iterator())
    }
  }
}
