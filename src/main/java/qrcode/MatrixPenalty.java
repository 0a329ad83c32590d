package qrcode;

/**
 * 이 클래스는 마스킹된 BitMatrix 의 패널티를 계산합니다.
 */
public final class MatrixPenalty
{
    /**
     * 3점 패널티 포인트는 정적
     */
    public static final int PENALTY_N1 = 3;

    /**
     * 3점 패널티 포인트는 정적
     */
    public static final int PENALTY_N2 = 3;

    /**
     * 40점 패널티 포인트는 정적
     */
    public static final int PENALTY_N3 = 40;

    /**
     * 10점 패널티 포인트는 정적
     */
    public static final int PENALTY_N4 = 10;

    /**
     * 이 함수는 마스킹 된 BitMatrix 를 전달하여 Penalty 1 값을 반환합니다.
     * <pre>
     * Example
     *
     * 0 0 0 0 1 0 1
     * 1 0 0 1 0 0 0
     * 0 0 0 1 0 0 0
     * 0 1 1 1 1 1 0
     * 1 1 1 1 0 0 1
     * </pre>
     */
    public static int rule1Penalty(BitMatrix matrix)
    {
        // Runs are scored separately along rows and along columns, and the two totals are added.
        return (runPenalty(matrix, true) + runPenalty(matrix, false));
    }

    /**
     * @param matrix               마스킹 된 BitMatrix
     * @param isHorizontal         가로 방향으로 검사할지 여부
     * @return Penalty 1 포인트
     */
    public static int runPenalty(BitMatrix matrix, boolean isHorizontal)
    {
        // When horizontal, the outer loop walks rows and the inner loop walks along a row. When
        // vertical, the roles swap, so bits[j][i] walks down column i.
        int firstLoop = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int secondLoop = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] bits = matrix.getBits();

        int lastValue;
        int value;
        int count;
        int iReg;
        int penalty = 0;

        for (int i = 0; i < firstLoop; i++)
        {
            // -1 never equals a 0 or 1 cell, so the first cell of each line always starts a new
            // run of 1.
            lastValue = -1; // 초기 값은 -1 로 설정
            count = 0;
            for (int j = 0; j < secondLoop; j++)
            {
                value = isHorizontal ? bits[i][j] : bits[j][i];
                if (value == lastValue)
                {
                    count++; // 현재 값 카운트
                }
                else
                {
                    // A closed run of n >= 5 equal cells scores 3 + (n - 5). For example, a run of
                    // 7 scores 5.
                    if (count >= 5)
                    {
                        iReg = count - 5;
                        penalty += PENALTY_N1 + iReg;
                    }
                    count = 1; // 이후 값부터 카운트
                    lastValue = value; // 마지막 값 갱신
                }
            }
            // A run that reaches the end of the line is never closed by a value change, so it is
            // scored here.
            if (count >= 5)
            {
                iReg = count - 5;
                penalty += PENALTY_N1 + iReg;
            }
        }

        return penalty;
    }

    /**
     * 이 함수는 BitMatrix 를 전달하여 Penalty 2 값을 반환합니다.
     * <pre>
     * Example
     * 0 0 0 0 1 0 1
     * 1 0 1 1 0 0 0
     * 0 0 0 0 0 0 0
     * 0 1 0 1 1 1 0
     * 1 1 1 0 0 0 1
     * </pre>
     */
    public static int rule2Penalty(BitMatrix matrix)
    {
        int penalty = 0;
        byte[][] bits = matrix.getBits();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        byte value;

        // Every 2x2 block of equal cells counts, including overlapping ones. A 3x3 block of one
        // value holds 4 such blocks, giving 4 * 3 = 12.
        for (int y = 0; y < (height - 1); y++)
        {
            byte[] thisBits = bits[y];
            for (int x = 0; x < (width - 1); x++)
            {
                value = thisBits[x];
                if (value == thisBits[x + 1])
                {
                    byte[] nextBits = bits[y + 1];
                    if (value == nextBits[x] && value == nextBits[x + 1])
                    {
                        penalty++;// BitMatrix가 2×2 여부 검사
                    }
                }
            }
        }

        return PENALTY_N2 * penalty;
    }

    /**
     * 이 함수는 가로 및 세로 방향의 1 0 1 1 1 0 1 패턴에 대한 Penalty 3 값을 반환합니다.
     * <pre>
     * Example
     * 0 0 0 0 1 0 1
     * 1 0 0 1 0 1 0 // 가로 줄로 비교
     * 1 1 1 1 1 0 1
     * 0 1 1 1 1 1 0
     * 1 1 1 1 0 0 1
     *
     * 0 1 1 0 1
     * 1 0 1 1 1 // 가로를 아래로 이동
     * 0 0 1 1 1
     * 0 1 1 1 1
     * 1 0 0 1 1
     * </pre>
     */
    public static int rule3Penalty(BitMatrix matrix)
    {
        int penalty = 0;
        byte[][] bits = matrix.getBits();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        // "1 0 1 1 1 0 1" comparison
        final byte[] vector1 = new byte[] {1, 0, 1, 1, 1, 0, 1, };
        // This has the same content as vector1 and is used for the vertical scan.
        final byte[] vector3 = new byte[] {1, 0, 1, 1, 1, 0, 1, };

        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
                // 가로 방향 비교
                if (x + vector1.length <= width)
                {
                    byte[] thisRow = bits[y];
                    boolean isMatched = true;
                    for (int i = 0; i < vector1.length; i++)
                    {
                        if (thisRow[x + i] != vector1[i])
                        {
                            isMatched = false;
                            break;
                        }
                    }
                    if (isMatched)
                    {
                        // The four cells before (x-4..x-1) or after (x+7..x+10) must hold no 1.
                        // Ranges are clipped to the row, so at x = 0 the "before" range is empty
                        // and counts as clear.
                        if (isRangeClearInRow(thisRow, x - 4, x) || isRangeClearInRow(thisRow, x + 7, x + 11))
                        {
                            penalty++;// 패턴 앞 또는 뒤 4칸이 비어 있으면 카운트
                        }
                    }
                }

                // 세로 방향 비교
                if (y + vector3.length <= height)
                {
                    boolean isMatched = true;
                    for (int i = 0; i < vector3.length; i++)
                    {
                        if (bits[y + i][x] != vector3[i])
                        {
                            isMatched = false;
                            break;
                        }
                    }
                    if (isMatched)
                    {
                        // Clipping works the same way here: a pattern starting at y = 0 always
                        // counts.
                        if (isRangeClearInColumn(bits, x, y - 4, y) || isRangeClearInColumn(bits, x, y + 7, y + 11))
                        {
                            penalty++;// 패턴 위 또는 아래 4칸이 비어 있으면 카운트
                        }
                    }
                }
            }
        }

        return PENALTY_N3 * penalty;
    }

    /**
     * 이 함수는 패널티 4 점수를 반환합니다.
     * <pre>
     * Example
     *
     * If 11 of 25 cells are dark, 11 * 2 = 22,
     * abs (22-25) = 3, 3 * 10 = 30, 30 / 25 = 1, 1 * 10 = 10 returned
     * </pre>
     *
     * @return Penalty 4 score
     */
    public static int rule4Penalty(BitMatrix matrix)
    {
        int numDarkCells = 0;
        int width, height;

        byte[][] bits = matrix.getBits();
        height = matrix.getHeight();
        width = matrix.getWidth();
        byte[] thisBits;
        for (int j = 0; j < height; j++)
        {
            thisBits = bits[j];
            for (int i = 0; i < width; i++)
            {
                // Only the value 1 counts as dark. Every other value counts as light.
                if (thisBits[i] == 1)
                {
                    numDarkCells++;
                }
            }
        }
        int totalCells = matrix.getWidth() * matrix.getHeight();
        // Integer division truncates. For example, 100 cells with 40 dark: |80 - 100| = 20, 20 *
        // 10 = 200, 200 / 100 = 2, 2 * 10 = 20. An empty matrix makes totalCells 0 and throws
        // ArithmeticException.
        return Math.abs((numDarkCells << 1) - totalCells) * 10 / totalCells * PENALTY_N4;
    }

    /**
     * @param maskPattern       마스크 패턴 (0 ~ 7)
     * @param x                 x 축
     * @param y                 y 축
     * @return x 및 y 좌표를 마스크로 수행 할 수 있는지 여부에 따라 값이 확인됩니다.
     */
    public static boolean isMaskedCell(int maskPattern, int x, int y)
    {
        // inv is 0 exactly when the formula in the case comment holds, and only then is the cell
        // reported as masked.
        int inv;
        switch (maskPattern)
        {
            case 0:
                // (x + y) % 2 == 0
                inv = (y + x) & 0x1;

                break;

            case 1:
                // y % 2 == 0
                inv = y & 0x1;

                break;

            case 2:
                // x % 3 == 0
                inv = x % 3;

                break;

            case 3:
                // (x + y) % 3 == 0
                inv = (y + x) % 3;

                break;

            case 4:
                // (x / 3 + y / 2) % 2 == 0
                inv = ((y / 2) + (x / 3)) & 0x1;

                break;

            case 5:
                // xy % 2 + xy % 3 == 0
                int temp = y * x;
                // Both remainders are non-negative, so their sum is 0 only when each is 0.
                inv = (temp & 0x1) + (temp % 3);

                break;

            case 6:
                // ((xy % 2 + xy % 3) % 2 == 0)
                temp = y * x;
                inv = (temp & 0x1) + (temp % 3);
                // For non-negative values, & 0x1 gives the same result as % 2.
                inv = inv & 0x1;

                break;

            case 7:
                // ((xy % 3 + (x + y) % 2) % 2 == 0)
                temp = y * x;
                inv = (temp % 3) + ((y + x) & 0x1);
                inv = inv & 0x1;

                break;

            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }

        return (inv == 0);
    }

    /**
     * @param data  1 차원 {@code byte} 배열
     * @param from  검사 시작 인덱스 (포함)
     * @param to    검사 끝 인덱스 (제외)
     * @return {@code from} ~ {@code to} 범위에 1 이 없으면 true, 있으면 false
     */
    public static boolean isRangeClearInRow(byte[] data, int from, int to)
    {
        // The range is clipped to the array. If from >= to after clipping, the range is empty and
        // the result is true.
        from = Math.max(from, 0);
        to = Math.min(to, data.length);
        for (int i = from; i < to; i++)
        {
            if (data[i] == 1)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * @param data  2 차원 {@code byte} 배열
     * @param x     {@code data} 의 x 축 인덱스
     * @param from  검사 시작 행 (포함)
     * @param to    검사 끝 행 (제외)
     * @return "x" 위치의 열에서 {@code from} ~ {@code to} 범위에 1 이 없으면 true, 있으면 false
     */
    public static boolean isRangeClearInColumn(byte[][] data, int x, int from, int to)
    {
        from = Math.max(from, 0);
        // Only the row range is clipped. x is used as given.
        to = Math.min(to, data.length);
        for (int j = from; j < to; j++)
        {
            if (data[j][x] == 1)
            {
                return false;
            }
        }
        return true;
    }
}
