/*
 * Adapts a ThermalPrinter to a wider layout and prints one table row whose cells can wrap over
 * several printed lines. printTable measures each cell in bytes with byteLength to get its line
 * count, wrapping the first cell at columnSize1 and the rest at columnSize2. It then fills one
 * byte buffer line by line: each line takes the next chunk of every cell, found with
 * findBreakIndex, separated by position commands spaced at equal segments of rightEdgePosition.
 * Each column's start index moves forward after every chunk, and the buffer is sent with a single
 * writeBytes call.
 */
package com.dorbelia.mobile.utility.print;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WideTablePrinter extends ThermalPrinter{


    public WideTablePrinter(OutputStream out, String charsetName) throws IOException {
        super(out, charsetName);

        charsPerLine = 30;

        middlePosition = 450;

        column1Width = 24;
        column2Width = 16;

        column3Width = 13;
        column4Width = 12;

        column1Position = 315;
        column2Position = 525;

        column3Position = 705;
    }

    @Override
    public void printTicket() throws IOException {
        setAlignment(1);
        printGbk("---------------------------------------------------------------------");
        newLine();
        setAlignment(0);
    }

    @Override
    public void printTable(List<String> row , int columnSize1, int columnSize2) throws IOException {
        // 一次拿到区域数据一起打印
        int end = 0;        // 当前已写入数据长度
        // The buffer is at least 300 bytes and grows to fit the whole row set; unused bytes are
        // sent as zero padding.
        byte[] ansiData = new byte[300];
        // With 3 cells the width is split into 4 segments: cell 0 spans the first two, and cells 1
        // and 2 begin at 2 and 3 segments.
        int columnSegment = rightEdgePosition / (row.size()+1);
        try {
            // 1.初始化每列内容在列内的起始字符位置
            List<Integer> startPositions = new ArrayList<>();
            List<Integer> lineCountList = new ArrayList<>();
            int maxLineCount = 0;       // 最大行数
            for (int i = 0; i < row.size(); i++) {
                startPositions.add(i, 0);
                int lineCount = 0;
                if (i==0) {
                    // Ceiling division: 25 bytes with columnSize1 12 gives 2 + 1 = 3 lines, and an
                    // empty cell gives 0.
                    lineCount = byteLength(row.get(i))/columnSize1 + (byteLength(row.get(i))%columnSize1>0 ? 1 : 0);
                } else {
                    lineCount = byteLength(row.get(i))/columnSize2 + (byteLength(row.get(i))%columnSize2>0 ? 1 : 0);
                }
                lineCountList.add(lineCount);
            }

            // An empty row makes Collections.max throw. The catch below then lets the 300 zero
            // bytes be written.
            maxLineCount = Collections.max(lineCountList);
            int textLength = 0;
            for (int i = 0; i < row.size(); i++) {
                textLength += byteLength(row.get(i));
            }
            // Each line needs one position command per cell plus a newline, plus all text bytes.
            // For example, 3 cells over 2 lines with 40 text bytes need 2 × (3 × command +
            // newline) + 40. This assumes every position command has the same length as
            // positionCommand(0).
            ansiData = new byte[Math.max(ansiData.length, maxLineCount * (row.size() * positionCommand(0).length + toBytes("\n").length) + textLength)];

            // 2. 逐行打印每列数据
            for (int i = 0; i < maxLineCount; i++) {
                // 2.1 读取每列数据以及起始位置
                if (i>0) {
                    // A newline goes before every line except the first, so the buffer does not
                    // end with one.
                    byte[] newLineBytes = toBytes("\n");
                    System.arraycopy(newLineBytes, 0, ansiData, end, newLineBytes.length);
                    end += newLineBytes.length;
                }
                // Cell 0 is handled apart from the loop below because it wraps at columnSize1.
                if (i < lineCountList.get(0)) {
                    int startPosition = startPositions.get(0);
                    int firstNonEnglishPosition = findBreakIndex(row.get(0), startPosition, columnSize1);
                    byte[] bytes_A1 = toBytes(row.get(0).substring(startPositions.get(0), firstNonEnglishPosition));
                    System.arraycopy(bytes_A1, 0, ansiData, end, bytes_A1.length);
                    end += bytes_A1.length;
                    startPositions.set(0, firstNonEnglishPosition);
                }
                // Emitted even after cell 0 runs out, so the later columns stay aligned on every
                // line.
                byte[] cmdPosition = positionCommand(2*columnSegment);
                System.arraycopy(cmdPosition, 0, ansiData, end, cmdPosition.length);
                end += cmdPosition.length;
                for (int j = 0; j < row.size(); j++) {
                    if (j == 0) continue;
                    if (i < lineCountList.get(j)) {
                        int startPosition = startPositions.get(j);
                        int firstNonEnglishPosition2 = findBreakIndex(row.get(j), startPosition, columnSize2);
                        byte[] bytes_A = toBytes(row.get(j).substring(startPositions.get(j), firstNonEnglishPosition2));
                        System.arraycopy(bytes_A, 0, ansiData, end, bytes_A.length);
                        end += bytes_A.length;
                        startPositions.set(j, firstNonEnglishPosition2);
                    }
                    // Emitted after every later cell, even an exhausted one, so the next column
                    // starts at its own segment.
                    cmdPosition = positionCommand((j + 2) * columnSegment);
                    System.arraycopy(cmdPosition, 0, ansiData, end, cmdPosition.length);
                    end += cmdPosition.length;
                }
            }

        } catch (Exception e) {
            // Any exception is only printed, and the bytes built so far are still written.
            e.printStackTrace();
        }
        // The whole buffer is written, including any unused zero bytes after end.
        writeBytes(ansiData);
    }
}
