/*
 * Adapts a ThermalPrinter to a narrower layout by overwriting its inherited line width, column
 * widths and column positions. printTicket prints a dashed rule between two alignment changes, and
 * printTable prints nothing.
 */
package com.dorbelia.mobile.utility.print;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class NarrowTablePrinter extends ThermalPrinter{


    public NarrowTablePrinter(OutputStream out, String charsetName) throws IOException {
        super(out, charsetName);

        charsPerLine = 23;

        middlePosition = 300;

        column1Width = 16;
        column2Width = 11;

        column3Width = 9;
        column4Width = 8;

        column1Position = 210;
        column2Position = 350;

        column3Position = 470;
    }

    @Override
    public void printTicket() throws IOException {
        // Alignment is set to 1 only for the rule, then set back to 0 so that text printed
        // afterwards is not affected.
        setAlignment(1);
        printGbk("------------------------------------------------");
        newLine();
        setAlignment(0);
    }

    /**
     * The body is empty, so table rows sent to this printer write no bytes.
     */
    @Override
    public void printTable(List<String> row , int columnSize1, int columnSize2) throws IOException  {
    }

}
