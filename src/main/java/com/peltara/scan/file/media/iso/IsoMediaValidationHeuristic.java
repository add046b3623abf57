package com.peltara.scan.file.media.iso;

import com.google.common.primitives.UnsignedBytes;
import com.google.common.primitives.UnsignedInts;
import com.peltara.scan.AssetAssertion;
import com.peltara.scan.HasAssessment;
import com.peltara.scan.IHeuristic;
import com.peltara.scan.IScanContext;
import com.peltara.scan.IScannableResource;
import com.peltara.scan.PrioritizedHeuristic;
import com.peltara.scan.file.media.id3.Id3Exception;
import com.peltara.scan.file.media.id3.Id3Frame;
import com.peltara.scan.file.media.id3.Id3FrameReader;
import com.peltara.scan.file.media.id3.Id3TagInputStream;
import com.peltara.scan.file.media.id3.Id3TagValidationHeuristic;
import com.peltara.scan.file.media.iso.BoxReader.BoxCheck;
import com.peltara.definition.v3.AssertionContext;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Validates the box structure of an ISO media file.
 */
public class IsoMediaValidationHeuristic extends PrioritizedHeuristic implements IHeuristic {
    public static final Logger logger = LoggerFactory.getLogger(IsoMediaValidationHeuristic.class);

    public IsoMediaValidationHeuristic() {
        super(1);
    }

    public static final class EsdsValidator implements BoxCheck {
        /**
         * Ensure that the embedded esds contains a consistent size.
         */
        @Override
        public final void check(IsoBox box) throws IsoFormatException {

            // This check only applies to esds boxes.
            if (box.type != BoxType.esds) return;

            // Reads an esds box
            InputStream byteStream = box.stream;
            // The mark must cover everything read below so the finally block can rewind; BoxReader
            // then skips the payload from its start.
            int maxReadLimit = 1024;

            try {
                byteStream.mark(maxReadLimit);
                try {
                    long boxDeclaredSize = box.payloadSize();
                    DataInputStream dataInputStream = new DataInputStream(byteStream);
                    // Four bytes of version and flags come before the descriptor tag, so 5 payload
                    // bytes are consumed with the tag.
                    int flags = dataInputStream.readInt();
                    byte tag = dataInputStream.readByte();
                    long bytesRemaining = boxDeclaredSize - 5;

                    // Only a tag of 0x03 is size-checked; any other tag passes.
                    if (tag == 0x03) {
                        long descriptorSize = 0;
                        byte sizeByte;
                        // The size is stored in 7-bit groups, with the high bit set on every byte
                        // but the last. Example: 0x81 0x22 gives (1 << 7) | 0x22 = 162. Each size
                        // byte is taken from the remaining count.
                        do {
                            sizeByte = dataInputStream.readByte();
                            bytesRemaining--;
                            descriptorSize = (descriptorSize << 7) |
                                    ((long) (sizeByte & 0x7f));
                        } while ((sizeByte & 0x80) != 0);

                        // The descriptor must fit in what is left of the payload and hold at least
                        // the 2-byte es_id and the 1-byte flags.
                        if (descriptorSize > bytesRemaining || descriptorSize < 3)
                            throw new IsoFormatException(IsoFormatException.ESDS_BOX_MALFORMED, box);

                        int es_id = dataInputStream.readShort();
                        byte es_flags = dataInputStream.readByte();
                        // From here the remaining count is measured within the descriptor, not the
                        // payload.
                        bytesRemaining = descriptorSize - 3;

                        // Flag 0x80 adds a 2-byte dependsOn_ES_ID.
                        if ((es_flags & 0x80) == 0x80) {
                            if (bytesRemaining < 2)
                                throw new IsoFormatException(IsoFormatException.ESDS_BOX_MALFORMED, box);
                            int dependsOn_ES_ID = dataInputStream.readShort();
                            bytesRemaining = descriptorSize - 5;
                        }

                        // Flag 0x40 adds a length byte, and the length it gives must fit in what
                        // remains.
                        if ((es_flags & 0x40) == 0x40) {
                            if (bytesRemaining < 1)
                                throw new IsoFormatException(IsoFormatException.ESDS_BOX_MALFORMED, box);
                            int urlLength = UnsignedBytes.toInt(dataInputStream.readByte());
                            if (urlLength > bytesRemaining - 1)
                                throw new IsoFormatException(IsoFormatException.ESDS_BOX_MALFORMED, box);
                        }
                    }
                } finally {
                    // Rewinds even when a check throws, so the stream stays at the start of the
                    // payload.
                    byteStream.reset();
                }
            } catch (IsoFormatException e) {
                // Rethrown ahead of the IOException catch, since IsoFormatException is itself an
                // IOException and would otherwise be swallowed.
                throw e;
            } catch (IOException e) {
                // Truncated or unreadable data, or a failed reset, does not flag the box.
                return;
            }

        }
    }

    public static final class Id32FrameValidator implements BoxCheck {
        /**
         * Deep checks the ID3 frames embedded in `ID32` boxes.
         */
        @Override
        public final void check(IsoBox box) throws IsoFormatException {

            // This check only applies to ID32 boxes.
            if (box.type != BoxType.ID32) return;

            // Read limit that allows resetting the stream after the ID3 tag was parsed.
            final int id32BoxMaxSize = 3 * 0x100000;

            // Bytes of the box payload that precede the embedded ID3 tag.
            final int id32TagFrameSize = 6;

            // If the box's payload does not have enough bytes to hold the header data, exit early.
            if (box.payloadSize() < id32TagFrameSize)
                return;

            try {
                InputStream stream = box.stream;
                // The mark must cover the whole embedded tag, or the reset below fails and the box
                // goes unchecked.
                stream.mark(id32BoxMaxSize);
                try {
                    IOUtils.skipFully(stream, id32TagFrameSize);
                    Id3TagInputStream id3Stream = Id3TagInputStream.createId3TagInputStream(box.type.name(), stream);
                    // Tags the ID3 reader does not support are not checked.
                    if (!id3Stream.isSupported())
                        return;

                    Id3FrameReader reader = new Id3FrameReader(id3Stream, Id3TagValidationHeuristic.DEFAULT_VALIDATORS);

                    // Scan through all the frames to ensure that there are no exceptions thrown.
                    for (Id3Frame frame = reader.read(); frame != null; frame = reader.read()) {
                        logger.trace(frame.toString());
                    }
                } finally {
                    stream.reset();
                }
            } catch (Id3Exception e) {
                // Error code 1 from the ID3 reader is the one reported, as
                // ID32_BOX_FRAME_SIZE_OVERFLOW.
                if (e.errorCode == 1)
                    throw new IsoFormatException(IsoFormatException.ID32_BOX_FRAME_SIZE_OVERFLOW, box);

                // Other ID3 errors are not reported for the box.
            } catch (IOException e) {
                // Read or reset failures do not flag the box.
                return;
            }
        }
    }

    /**
     * Verifies that the box payload is not smaller than the minimum size of its box type.
     */
    public static final class BoxMinSizeValidator implements BoxCheck {
        @Override
        public final void check(IsoBox box) throws IsoFormatException {
            long payloadSize = box.payloadSize();
            // minSize comes from the BoxType table; the payload excludes the whole header,
            // including a 64-bit size and the 28 bytes of kind 3 boxes.
            if (payloadSize < box.type.minSize)
                throw new IsoFormatException(IsoFormatException.BOX_DATA_SIZE_INSUFFICIENT, box);
        }
    }

    /**
     * Doesn't allow box's to be greater than 32bits in length.
     */
    public static final class Box32BitSizeValidator implements BoxCheck {
        @Override
        public final void check(IsoBox box) throws IsoFormatException {
            switch (box.type) {
                case sidx:
                case sgpd:
                case sbgp:
                case cprt:
                case saio:
                case saiz:
                    // For these types a payload of exactly 0xFFFFFFFF bytes is flagged; larger
                    // payloads from 64-bit sizes pass.
                    if (0xFFFFFFFFL == box.payloadSize())
                        throw new IsoFormatException(IsoFormatException.BOX_DATA_SIZE_OVERFLOW, box);
                    break;

                case pdin:
                    // pdin is flagged from 0xFFFFFFFE bytes of payload upward.
                    if ((0x100000000L - 2) <= box.payloadSize())
                        throw new IsoFormatException(IsoFormatException.BOX_DATA_SIZE_OVERFLOW, box);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Verifies that the summed sizes of the tx3g boxes stay within the 32 bit range.
     */
    public static final class Tx3gOffsetValidator implements BoxCheck {
        /**
         * Running total over the tx3g boxes of one file; evaluate builds a new instance per call.
         */
        public long   totalOffset = 0L;
        @Override
        public final void check(IsoBox box) throws IsoFormatException {
            if (box.type != BoxType.tx3g) return;

            //compute overflow
            long boxSize = box.boxSize;
            long bytesRemainingAt32bit = 0xffff_ffffL - boxSize;
            // Only a negative box size, which a 64-bit size field can produce, makes the
            // difference exceed the 32-bit maximum.
            if ( bytesRemainingAt32bit > 0xffff_ffffL ) { //well, overflow
                throw new IsoFormatException(IsoFormatException.BOX_SIZE_OVERFLOW, box);
            }
            // Flags the box when the previous total plus this size reaches 0xFFFFFFFF. Example:
            // total 0xFFFFFF00 and size 0x100 leave 0xFFFFFEFF, which is not above the total.
            if (bytesRemainingAt32bit <= totalOffset) {
                throw new IsoFormatException(IsoFormatException.BOX_SIZE_OVERFLOW, box);
            }
            // Only boxes that pass are added to the total.
            totalOffset += boxSize;
        }
    }

    public static final class SampleCountValidator implements BoxCheck {

        /**
         * Identify boxes whose entry count does not fit into the box payload.
         */
        @Override
        public final void check(IsoBox box) throws IsoFormatException {

            // Size of one entry for the boxes that carry an entry count.
            long sampleEntrySize;
            switch (box.type) {
                case stsc:
                    sampleEntrySize = 12;
                    break;
                case stts:
                case ctts:
                    sampleEntrySize = 8;
                    break;
                case stco:
                    sampleEntrySize = 4;
                    break;
                default:
                    return;
            }

            // len('flags'+'sample-count') = 8 (long)
            if (box.payloadSize() < 8) return;

            int flags;
            // Example: an stts with sampleCount 3 needs 8 + 3 * 8 = 32 payload bytes; a payload of
            // 31 is flagged.
            long sampleCount;
            try {
                InputStream stream = box.stream;
                int maxByteLimit = 8;
                // Rewound after the 8 header bytes so BoxReader still skips the payload from its
                // start.
                stream.mark(maxByteLimit);
                try {
                    DataInputStream dataInputStream = new DataInputStream(stream);
                    flags = dataInputStream.readInt();
                    sampleCount = dataInputStream.readInt();
                    // The count is unsigned, up to 0xFFFFFFFF, and times 12 it still fits in a
                    // long.
                    sampleCount = UnsignedInts.toLong((int) sampleCount);
                } finally {
                    stream.reset();
                }
            } catch (IOException e) {
                // An unreadable header does not flag the box.
                return;
            }

            // If the flags are 0 and the payload is too small to hold all of the declared entries,
            // consider this box bad and throw an exception.
            if (flags == 0 && box.payloadSize() < (8 + (sampleEntrySize * sampleCount)))
                throw new IsoFormatException(IsoFormatException.BOX_DATA_SIZE_ENTRY_COUNT_OVERFLOW, box);

            // Otherwise, consider this box as valid.
        }
    }

    @Override
    public void evaluate(IScannableResource rsrc, IScanContext ctx) {
        // The cast requires an IsoMediaResource; any other resource throws ClassCastException.
        IsoMediaResource resource = (IsoMediaResource) rsrc;

        // Validators run in this order on each box, and the first one that throws stops the rest
        // for that box. Tx3gOffsetValidator keeps state, so the list is built per call.
        List<BoxCheck> validators = Arrays.asList(
                new Tx3gOffsetValidator(),
                new Box32BitSizeValidator(),
                new BoxMinSizeValidator(),
                new SampleCountValidator(),
                new EsdsValidator(),
                new Id32FrameValidator()
        );

        // Iterates over an ISO media file piece-meal and scans each box individually.
        BoxReader iterator = null;
        try {
            iterator = new BoxReader(resource, validators);
            while (iterator.hasNext()) {
                IsoBox box = null;
                try {
                    // BoxReader.next records validator failures on the resource instead of
                    // throwing them; those are reported after the loop.
                    box = iterator.next();
                    logger.trace(box.toString());
                } catch (IsoFormatException e) {

                    // Write the assertion to show that an anomaly was detected.
                    AssetAssertion assertion = new AssetAssertion("suspicious_iso_media_structure");
                    if (rsrc.getMetadata() != null) {
                        assertion.assertionContext = new AssertionContext(rsrc.getMetadata());
                    }
                    IsoFormatException.LOG.trace(assertion.toString());
                    ctx.assertThat(rsrc, assertion);

                    // Each anomaly yields two assertions: the generic structure assertion and an
                    // assessment whose id comes from IsoErrorCodes, which throws on an unmapped
                    // code.
                    HasAssessment assessment = new HasAssessment(IsoErrorCodes.getErrorCode(e.errorCode), this);
                    if (rsrc.getMetadata() != null) {
                        assessment.setAssertionContext(new AssertionContext(rsrc.getMetadata()));
                    }
                    logger.trace(assessment.toString());
                    ctx.assertThat(rsrc, assessment);
                }
            }
        } catch (java.io.IOException e) {
            // If the file can't be read for any reason,
            // do not label it as suspicious.
            //
            // fall through to the next block to iterate through the list of
            // anomalies and issue any assertions that have been found.
        } finally {
            // Handles null for when the BoxReader constructor threw; closing the reader also
            // closes the resource's stream.
            IOUtils.closeQuietly(iterator);
        }

        // Iterate though all of the tracked anomalies
        for (IsoFormatException e : resource.getAnomalies()) {

            // Every error code, listed or not, takes the same path.
            switch (e.errorCode) {
                case IsoFormatException.BOX_DATA_SIZE_ENTRY_COUNT_OVERFLOW:
                default:
                    // Write the assertion to show that an anomaly was detected.
                    AssetAssertion assertion = new AssetAssertion("suspicious_iso_media_structure");
                    if (rsrc.getMetadata() != null) {
                        assertion.assertionContext = new AssertionContext(rsrc.getMetadata());
                    }
                    IsoFormatException.LOG.trace(assertion.toString());
                    ctx.assertThat(rsrc, assertion);

                    HasAssessment assessment = new HasAssessment(IsoErrorCodes.getErrorCode(e.errorCode), this);
                    if (rsrc.getMetadata() != null) {
                        assessment.setAssertionContext(new AssertionContext(rsrc.getMetadata()));
                    }
                    logger.trace(assessment.toString());
                    ctx.assertThat(rsrc, assessment);
                    break;
            }
        }
    }
}
