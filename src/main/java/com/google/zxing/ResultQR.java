/*
 * Holds a decoding Result together with an integer QR size in a mutable pair; the constructor
 * stores the result through its setter and assigns the size directly.
 */
package com.google.zxing;

public class ResultQR {
    private Result result;
    private int qrSize;

    public ResultQR(Result result, int qrSize) {
        this.setResult(result);
        this.qrSize = qrSize;
    }

    public int getQrSize() {
        return qrSize;
    }

    public void setQrSize(int qrSize) {
        this.qrSize = qrSize;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
