@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package buffer

import okio.Buffer
import okio.Options
import okio.Segment

internal val HEX_DIGIT_BYTES = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Walks the trie of [options] through the bytes of this buffer and returns the index of the
 * selected option, or -1 if none matches. Returns -2 instead when [selectTruncated] is set and the
 * buffer runs out before a selection is made.
 */
internal fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
  // An empty buffer selects nothing. -2 signals that more data could still complete a match.
  val head = head ?: return if (selectTruncated) -2 else -1

  var s: Segment? = head
  var data = head.data
  var pos = head.pos
  var limit = head.limit

  var triePos = 0
  var prefixIndex = -1

  trieWalk@ while (true) {
    // A negative value -n means the next n trie entries must match the buffer exactly. A positive
    // n lists n candidate bytes, followed by n next steps.
    val scanOrSelect = options.trie[triePos++]

    // -1 means no option ends at this node. Otherwise this is the longest prefix matched so far.
    val possiblePrefixIndex = options.trie[triePos++]
    if (possiblePrefixIndex != -1) {
      prefixIndex = possiblePrefixIndex
    }

    // The segment list is circular. Null marks that the walk wrapped back to head, so the buffer
    // is used up.
    if (s == null) {
      break@trieWalk
    }

    var nextStep: Int

    // Scan through the trie and the buffer in lockstep.
    if (scanOrSelect < 0) {
      val scanByteCount = -1 * scanOrSelect
      val trieLimit = triePos + scanByteCount
      while (true) {
        // Masking gives 0..255, matching how the trie stores bytes.
        val byte = data[pos++].toInt() and 0xff
        if (byte != options.trie[triePos++]) return prefixIndex // Fail 'cause we found a mismatch.
        val scanComplete = triePos == trieLimit

        // We need to load the next segment if we're out of data.
        if (pos == limit) {
          s = s!!.next!!
          pos = s.pos
          limit = s.limit
          data = s.data
          if (s === head) {
            if (!scanComplete) break@trieWalk // We were exhausted before the scan completed.
            s = null // We were exhausted at the end of the scan.
          }
        }

        if (scanComplete) {
          nextStep = options.trie[triePos]
          break
        }
      }
    } else {
      // Consume a byte from the buffer.
      val selectByte = data[pos++].toInt() and 0xff
      val selectLimit = triePos + scanOrSelect

      while (true) {
        if (triePos == selectLimit) return prefixIndex // Fail 'cause we didn't find a match.

        if (selectByte == options.trie[triePos]) {
          // Found a matching option.
          nextStep = options.trie[triePos + scanOrSelect]
          if (pos == limit) {
            s = s.next!!
            pos = s.pos
            limit = s.limit
            data = s.data
            if (s === head) {
              s = null // No more segments! The next trie node will be our last.
            }
          }
          break
        }

        triePos++
      }
    }

    // A non-negative step is the chosen option index. A negative step -12 continues at trie
    // position 12.
    if (nextStep >= 0) {
      return nextStep
    }
    triePos = -nextStep
  }
  if (selectTruncated) {
    return -2
  } else {
    return prefixIndex
  }
}

/**
 * Returns true if the bytes starting at `segmentPos` in `segment` equal `bytes[1 until bytesLimit]`,
 * moving on to the following segments as needed.
 */
internal fun rangeEquals(
    segment: Segment,
    segmentPos: Int,
    bytes: ByteArray,
    bytesLimit: Int
): Boolean {
  var seg = segment
  var segmentPos = segmentPos
  var segmentLimit = seg.limit
  var data = seg.data
  // Index 0 of bytes is never compared here.
  var i = 1
  while (i < bytesLimit) {
    if (segmentPos == segmentLimit) {
      // Segments are circular, so the caller must ensure enough bytes remain, or the comparison
      // wraps to head.
      seg = seg.next!!
      segmentPos = seg.pos
      segmentLimit = seg.limit
      data = seg.data
    }
    if (data[segmentPos] != bytes[i]) {
      return false
    }
    segmentPos++
    i++
  }
  return true
}

/**
 * Reads the bytes before the line break at `newline` as UTF-8, dropping a CR right before it, and
 * consumes the line break too.
 */
internal fun Buffer.readUtf8Line(newline: Long): String {
  // For "ab\r\n" with newline 3, this reads "ab" and skips both CR and LF. The newline > 0 check
  // keeps index 0 from looking before the buffer.
  if (newline > 0L && this[newline - 1] == '\r'.code.toByte()) {
    val result = readUtf8(newline - 1)
    skip(2L)
    return result
  }
  val result = readUtf8(newline)
  skip(1L)
  return result
}
