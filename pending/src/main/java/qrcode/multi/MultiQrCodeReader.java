package qrcode.multi;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.q_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kg.c_2;

import nf.b_2;
import nf.g_2;

public final class MultiQrCodeReader extends c_2 {

  public static final g_2[] EMPTY_RESULTS = new g_2[0];

  public MultiQrCodeReader(b_2 image) {
    super(image);
  }

  /**
   * Throws NotFoundException only when no candidate is found. If candidates exist but none of them
   * can be processed, it returns an empty array instead.
   */
  public g_2[] decodeMultiple(Map<DecodeHintType, ?> hints) throws NotFoundException {
    b_2 image = h();
    ResultPointCallback resultPointCallback =
        hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
    MultiFinderDetector monetDetector = new MultiFinderDetector(image, resultPointCallback);
    kg.g_2[] patternInfo = monetDetector.detectCandidates(hints);
    if (patternInfo.length == 0) {
      throw NotFoundException.getNotFoundInstance();
    }

    List<g_2> result = new ArrayList<>();

    for (kg.g_2 i : patternInfo) {
      try {
        g_2 r = j(i);
        result.add(r);
      } catch (q_2 e) {
        // candidates that cannot be processed are skipped
      }
    }
    if (result.isEmpty()) {
      return EMPTY_RESULTS;
    }
    // The shared zero-length array only sets the element type. toArray allocates a new array of
    // the right size.
    return result.toArray(EMPTY_RESULTS);
  }


}
