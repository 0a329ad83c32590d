/*
 * Stores a fixed-size grid of byte cells row by row as bits[y][x], so every accessor takes x then
 * y and swaps them when indexing. Cells usually hold 0 or 1, but any byte can be stored, and
 * toString prints other values as blanks.
 */
package qrcode;

import java.util.Arrays;

/**
 * BitMatrix: {@code byte} 값을 {@code [height][width]} 방식 (행 우선)으로 저장합니다.
 */
public final class BitMatrix
{
    public final byte[][] bits;
    public final int width;
    public final int height;

    public BitMatrix(int width, int height)
    {
        // Rows are allocated by height and columns by width; new cells start at 0.
        this.bits = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public void fill(byte value)
    {
        for (byte[] row : this.bits)
        {
            Arrays.fill(row, value);
        }
    }

    public byte get(int x, int y)
    {
        return bits[y][x];
    }

    /**
     * Returns the backing array itself, so writes through it change this matrix.
     */
    public byte[][] getBits()
    {
        return bits;
    }

    public int getHeight()
    {
        return height;
    }

    public int getWidth()
    {
        return width;
    }

    public void set(int x, int y, byte value)
    {
        this.bits[y][x] = value;
    }

    public void setValue(int x, int y, int value)
    {
        // The int is narrowed to a byte and keeps only its low 8 bits, so 257 is stored as 1.
        this.bits[y][x] = (byte) value;
    }

    public void setBit(int x, int y, boolean bit)
    {
        this.bits[y][x] = (byte) (bit ? 1 : 0);
    }

    /**
     * 이 BitMatrix 의 문자열 표현을 반환합니다.
     */
    @Override
    public String toString()
    {
        int rows = this.height;
        int columns = this.width;
        // Sized for two characters per cell.
        StringBuilder result = new StringBuilder(columns * 2 * rows + 2);
        for (int row = 0; row < rows; row++)
        {
            byte[] bitsRow = bits[row];
            for (int column = 0; column < columns; column++)
            {
                // For example, the row {1, 0, 2} prints as " 1 0  " followed by a newline.
                switch (bitsRow[column])
                {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
