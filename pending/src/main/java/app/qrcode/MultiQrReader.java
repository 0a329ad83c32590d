package app.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.zxing.multi.MultipleBarcodeReader;

import qrcode.multi.MultiQrCodeReader;

import com.google.zxing.qrcode.QRCodeReader;

/**
 * Decodes every QR code found in one image, then merges all structured-append parts into a single
 * result.
 */
public final class MultiQrReader extends QRCodeReader implements MultipleBarcodeReader {
    public static final Result[] EMPTY_RESULTS = new Result[0];
    public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

    public MultiQrReader() {
    }


    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        // Null hints means decoding runs with no hints.
        return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        List<Result> results = new ArrayList<>();
        // Binarizing can throw NotFoundException, which leaves this method before any code is
        // tried.
        MultiQrCodeReader reader = new MultiQrCodeReader(image.getBlackMatrix());
        for (DetectorResult detectorResult : reader.decodeMultiple(hints)) {
            // A code that fails to decode is dropped so the other codes in the image still come
            // back.
            try {
                DecoderResult decoderResult = getDecoder().decode(detectorResult.getBits(), hints);
                ResultPoint[] points = detectorResult.getPoints();
                // The metadata may adjust the detected points in place before they are stored in
                // the result.
                if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
                    ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
                }
                Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
                List<byte[]> byteSegments = decoderResult.getByteSegments();
                if (byteSegments != null) {
                    result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
                }
                String ecLevel = decoderResult.getECLevel();
                if (ecLevel != null) {
                    result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
                }
                if (decoderResult.hasStructuredAppend()) {
                    result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.getStructuredAppendSequenceNumber());
                    result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getStructuredAppendParity());
                }
                results.add(result);
            } catch (ReaderException ignored) {
            }
        }
        // With nothing decoded, the shared empty array is returned and merging is skipped.
        if (results.isEmpty()) {
            return EMPTY_RESULTS;
        } else {
            results = mergeStructuredAppend(results);
            return results.toArray(EMPTY_RESULTS);
        }
    }

    /**
     * Results without a sequence number keep their order. Every structured-append part, from
     * whatever sequence, joins one result added at the end. That result has no points, and only
     * byte segments carry over as metadata. With no parts, the input list itself is returned.
     */
    public static List<Result> mergeStructuredAppend(List<Result> results) {
        boolean hasSA = false;

        // first, separate the Structured Append parts from the other results
        List<Result> noSA = new ArrayList<>();
        List<Result> saSequences = new ArrayList<>();

        for (Result result : results) {
            Map<ResultMetadataType, Object> metadata = result.getResultMetadata();

            // Only the presence of the sequence key decides; parity is not checked.
            if (metadata.containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
                saSequences.add(result);
                hasSA = true;
            } else {
                noSA.add(result);
            }
        }

        // shortcut and bail out if we found nothing
        if (!hasSA) {
            return results;
        }

        // sort the Structured Append parts by sequence number and join them into one result
        Collections.sort(saSequences, new StructuredAppendComparator());

        StringBuilder concatedText = new StringBuilder();
        ByteArrayOutputStream concatedRawBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream concatedByteSegment = new ByteArrayOutputStream();
        for (Result subresult : saSequences) {
            concatedText.append(subresult.getText());

            byte[] rawBytes = subresult.getRawBytes();
            concatedRawBytes.write(rawBytes, 0, rawBytes.length);

            // Each part's segments are written back to back, so the merged result holds one
            // combined segment.
            Iterable<byte[]> byteSegmentList = (Iterable<byte[]>) subresult.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS);
            if (byteSegmentList != null) {
                for (byte[] byteSegment : byteSegmentList) {
                    concatedByteSegment.write(byteSegment, 0, byteSegment.length);
                }
            }
        }
        Result resultMetadata = new Result(concatedText.toString(), concatedRawBytes.toByteArray(), EMPTY_POINTS, BarcodeFormat.QR_CODE);

        // Added only when some part had byte segments, and then as a single-element list.
        if (concatedByteSegment.size() > 0) {
            resultMetadata.putMetadata(ResultMetadataType.BYTE_SEGMENTS, Collections.singletonList(concatedByteSegment.toByteArray()));
        }

        noSA.add(resultMetadata);
        return noSA;
    }

    /**
     * Helper class to sort Structured Append sequences by sequence number
     */
    public static final class StructuredAppendComparator implements Serializable, Comparator<Result> {
        @Override
        public int compare(Result e1, Result e2) {
            // The sequence value must be an Integer, or the cast fails during sorting.
            return Integer.compare(
                    (Integer) e1.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE),
                    (Integer) e2.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE));
        }
    }

}
