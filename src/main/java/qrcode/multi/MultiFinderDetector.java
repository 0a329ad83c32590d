/*
 * Finds finder-pattern centers across a whole QR image and groups them into every triple that
 * could form one code, so several codes can be read at once. detectCandidates scans sampled rows
 * for the five-run finder shape and hands each hit to the inherited handlePossibleCenter, which
 * stores the centers. generateTriples then pairs those stored centers, and each triple is ordered
 * into corner roles.
 */
package qrcode.multi;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import com.google.zxing.common.BitMatrix;

public final class MultiFinderDetector extends FinderPatternFinder {

  /**
   * These bound a triple's estimated width in modules; triples outside 9 to 180 are skipped.
   */
  public static final float MAX_SIZE_RATIO = 180f;

  public static final float MIN_SIZE_RATIO = 9f;

  /**
   * Pairing stops only when two sizes differ both by at least this fraction of the smaller and by
   * more than the absolute tolerance below.
   */
  public static final float RELATIVE_SIZE_TOLERANCE = 0.05f;

  public static final float ABSOLUTE_SIZE_TOLERANCE = 0.5f;

  public static final FinderPatternInfo[] EMPTY_RESULTS = new FinderPatternInfo[0];

  public static final FinderPattern[] EMPTY_POINTS = new FinderPattern[0];

  public static final FinderPattern[][] EMPTY_POINT_GROUPS = new FinderPattern[0][];

  public MultiFinderDetector(BitMatrix image, ResultPointCallback callback) {
    super(image, callback);
  }

  /**
   * NotFoundException from generateTriples passes through when there are fewer than three centers
   * or no fitting triple.
   */
  public FinderPatternInfo[] detectCandidates(Map<DecodeHintType, ?> hints) throws NotFoundException {

    boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);

    BitMatrix image = getImage();
    int maxI = image.getHeight();
    int maxJ = image.getWidth();

    // rows are sampled at a step derived from the image height, every third row at least
    int iSkip = (3 * maxI) / 388;
    // TRY_HARDER forces step 3 by its presence alone. Height 1000 gives 3000 / 388 = 7, so rows 6,
    // 13, 20 and on are scanned; height 300 gives 2, which is raised to 3.
    if (iSkip < 3 || tryHarder) {
      iSkip = 3;
    }

    int[] stateCount = new int[5];
    for (int i = iSkip - 1; i < maxI; i += iSkip) {

      FinderPatternFinder.doClearCounts(stateCount);
      // States 0 to 4 count the pixels of the black, white, black, white, black runs, and even
      // states are black.
      int currentState = 0;

      for (int j = 0; j < maxJ; j++) {
        if (image.get(j, i)) {

          if ((currentState & 1) == 1) {
            currentState++;
          }
          stateCount[currentState]++;
        } else {

          if ((currentState & 1) == 0) {
            if (currentState == 4) {
              // On the first white after the fifth run the ratios are checked; a confirmed center
              // restarts counting, otherwise the last three runs begin a new candidate.
              if (FinderPatternFinder.foundPatternCross(stateCount) && handlePossibleCenter(stateCount, i, j)) {
                FinderPatternFinder.doClearCounts(stateCount);
                currentState = 0;
              } else {

                FinderPatternFinder.doShiftCounts2(stateCount);
                currentState = 3;
              }
            } else {
              stateCount[++currentState]++;
            }
          } else {
            stateCount[currentState]++;
          }
        }
      }
      // A pattern ending at the right edge is still checked, with maxJ as its end column.
      if (FinderPatternFinder.foundPatternCross(stateCount)) {
        handlePossibleCenter(stateCount, i, maxJ);
      }
    }

    FinderPattern[][] patternGroups = generateTriples();
    List<FinderPatternInfo> result = new ArrayList<>();
    for (FinderPattern[] group : patternGroups) {
      // orderBestPatterns reorders the group in place before FinderPatternInfo is built from it.
      ResultPoint.orderBestPatterns(group);
      result.add(new FinderPatternInfo(group));
    }
    if (result.isEmpty()) {
      return EMPTY_RESULTS;
    } else {
      return result.toArray(EMPTY_RESULTS);
    }
  }

  public final FinderPattern[][] generateTriples() throws NotFoundException {
    List<FinderPattern> possibleCenters = getPossibleCenters();
    int size = possibleCenters.size();

    if (size < 3) {
      throw NotFoundException.getNotFoundInstance();
    }

    if (size == 3) {
      return new FinderPattern[][]{possibleCenters.toArray(EMPTY_POINTS)};
    }

    // Sorting by descending module size lets the loops break as soon as a size gap is too large,
    // since later centers are only smaller.
    Collections.sort(possibleCenters, new ModuleSizeComparator());

    List<FinderPattern[]> results = new ArrayList<>();
    for (int i = 0; i < size - 2; i++) {
      FinderPattern p1 = possibleCenters.get(i);
      if (p1 == null) {
        continue;
      }

      for (int j = i + 1; j < size - 1; j++) {
        FinderPattern p2 = possibleCenters.get(j);
        if (p2 == null) {
          continue;
        }

        // Sizes 12 and 11.2 differ by 0.8 and about 0.071 of the smaller, both over tolerance, so
        // the loop breaks; 10 and 10.4 differ by only 0.4 and continue.
        float vModSize12 = (p1.getEstimatedModuleSize() - p2.getEstimatedModuleSize()) / Math.min(p1.getEstimatedModuleSize(), p2.getEstimatedModuleSize());
        float vModSize12A = Math.abs(p1.getEstimatedModuleSize() - p2.getEstimatedModuleSize());
        if (vModSize12A > ABSOLUTE_SIZE_TOLERANCE && vModSize12 >= RELATIVE_SIZE_TOLERANCE) {
          break;
        }

        for (int k = j + 1; k < size; k++) {
          FinderPattern p3 = possibleCenters.get(k);
          if (p3 == null) {
            continue;
          }


          float vModSize23 = (p2.getEstimatedModuleSize() - p3.getEstimatedModuleSize()) / Math.min(p2.getEstimatedModuleSize(), p3.getEstimatedModuleSize());
          float vModSize23A = Math.abs(p2.getEstimatedModuleSize() - p3.getEstimatedModuleSize());
          if (vModSize23A > ABSOLUTE_SIZE_TOLERANCE && vModSize23 >= RELATIVE_SIZE_TOLERANCE) {
            break;
          }

          FinderPattern[] test = {p1, p2, p3};
          ResultPoint.orderBestPatterns(test);
          FinderPatternInfo info = new FinderPatternInfo(test);
          float dA = ResultPoint.distance(info.getTopLeft(), info.getBottomLeft());
          float dC = ResultPoint.distance(info.getTopRight(), info.getBottomLeft());
          float dB = ResultPoint.distance(info.getTopLeft(), info.getTopRight());

          // The mean of the two legs divided by p1's module size estimates the code's width in
          // modules; legs of 210 with module size 10 give 21.
          float estimatedModuleCount = (dA + dB) / (p1.getEstimatedModuleSize() * 2.0f);
          if (estimatedModuleCount > MAX_SIZE_RATIO || estimatedModuleCount < MIN_SIZE_RATIO) {
            continue;
          }

          // The two legs from top-left must differ by less than 10% of the shorter; 200 and 215
          // give 0.075 and pass.
          float vABBC = Math.abs((dA - dB) / Math.min(dA, dB));
          if (vABBC >= 0.1f) {
            continue;
          }

          // the third side must match the hypotenuse of a right triangle
          float dCpy = (float) Math.sqrt((double) dA * dA + (double) dB * dB);
          float vPyC = Math.abs((dC - dCpy) / Math.min(dC, dCpy));

          // Legs of 200 and 200 expect about 282.8, so a measured 290 (about 2.5% off) is kept.
          // Used centers stay available, so one center can join several triples.
          if (!(vPyC >= 0.1f)) {
            results.add(test);
          }
        }
      }
    }

    if (results.isEmpty()) {
      throw NotFoundException.getNotFoundInstance();
    }
    return results.toArray(EMPTY_POINT_GROUPS);

  }

  /** Orders centers by descending module size. */
  public static final class ModuleSizeComparator
      implements Serializable, Comparator<FinderPattern> {
    @Override
    public int compare(FinderPattern center1, FinderPattern center2) {
      double value = center2.getEstimatedModuleSize() - center1.getEstimatedModuleSize();
      return value < 0.0 ? -1 : value > 0.0 ? 1 : 0;
    }
  }
}
