/*
 * Detects several QR codes in one image: MultiFinderDetector supplies candidate finder triples,
 * and the inherited processFinderPatternInfo turns each one into a sampled grid with its points.
 */
package qrcode.multi;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.qrcode.detector.Detector;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

public final class MultiQrCodeReader extends Detector {

  public static final DetectorResult[] EMPTY_RESULTS = new DetectorResult[0];

  public MultiQrCodeReader(BitMatrix image) {
    super(image);
  }

  public DetectorResult[] decodeMultiple(Map<DecodeHintType, ?> hints) throws NotFoundException {
    BitMatrix image = getImage();
    // Any non-null callback hint must be a ResultPointCallback, or the cast throws.
    ResultPointCallback resultPointCallback =
        hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
    MultiFinderDetector monetDetector = new MultiFinderDetector(image, resultPointCallback);
    com.google.zxing.qrcode.detector.FinderPatternInfo[] patternInfo = monetDetector.detectCandidates(hints);
    if (patternInfo.length == 0) {
      throw NotFoundException.getNotFoundInstance();
    }

    List<DetectorResult> result = new ArrayList<>();

    // Each triple is processed on its own, and the results keep the order of the triples.
    for (com.google.zxing.qrcode.detector.FinderPatternInfo i : patternInfo) {
      try {
        DetectorResult r = processFinderPatternInfo(i);
        result.add(r);
      } catch (ReaderException e) {
        // candidates that cannot be processed are skipped
      }
    }
    // When every triple fails, an empty array is returned instead of an exception.
    if (result.isEmpty()) {
      return EMPTY_RESULTS;
    }
    return result.toArray(EMPTY_RESULTS);
  }


}
