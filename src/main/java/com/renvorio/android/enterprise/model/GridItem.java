package com.renvorio.android.enterprise.model;

/** One cell of a calibration proofsheet's grid (CalibrationStatusPresenter): its row, column, title and whether it was scanned. */
public class GridItem {
    private int row;
    private int column;
    private String title;
    private boolean scanned;

    public void setRow(int row) {
        this.row = row;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setScanned(boolean scanned) {
        this.scanned = scanned;
    }

    public String getTitle() {
        return title;
    }

    public boolean isScanned() {
        return scanned;
    }
}
