/*
 * Estimates a 3x3 planar homography from point correspondences and maps points through it.
 * computeHomography overwrites H, and applyHomography and getMatrixDouble read it. Until the first
 * computation, or a setH call, H is the identity, so mapped points only get truncated to integers.
 */
package com.melletra.mobile.android_sdk.core.auth;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

import com.melletra.mobile.android_sdk.core.FPoint;

public class Homography {
    private Matrix H;

    public Homography(){
        this.H = Matrix.identity(3,3);
    }


    /**
     * Builds two equations per correspondence in the nine entries of H. It then takes the
     * eigenvector of AᵀA with the smallest eigenvalue and reshapes it row-major into H. At least
     * four pairs are needed to fix H, and dstPoints must be at least as long as srcPoints.
     */
    public void computeHomography(FPoint[] srcPoints, FPoint[] dstPoints){

        double[][] A = new double[srcPoints.length*2][];
        for(int i=0; i<srcPoints.length; i++){
            double[] row0 = new double[]{
                    srcPoints[i].getX(), srcPoints[i].getY(), 1,
                    0, 0, 0,
                    -srcPoints[i].getX() * dstPoints[i].getX(),
                    -srcPoints[i].getY() * dstPoints[i].getX(),
                    -dstPoints[i].getX()
            };

            double[] row1 = new double[]{
                    0,0,0,
                    srcPoints[i].getX(), srcPoints[i].getY(), 1,
                    -srcPoints[i].getX() * dstPoints[i].getY(),
                    -srcPoints[i].getY() * dstPoints[i].getY(),
                    -dstPoints[i].getY()
            };

            A[i*2] = row0;
            A[i*2+1] = row1;
        }

        Matrix C =  new Matrix(A);
        EigenvalueDecomposition e =  C.transpose().times(C).eig();
        double ev[] = e.getRealEigenvalues();

        double minVal = ev[0];
        int idx = 0;
        for(int i = 0;i<ev.length; i++){
            // With <=, a tie between eigenvalues picks the later index.
            if(ev[i]<=minVal){
                minVal = ev[i];
                idx = i;
            }
        }

        Matrix evs = e.getV();

        // the eigenvector with the smallest eigenvalue is the computed H
        for(int x=0; x<3; x++) {
            for (int y = 0; y<3; y++) {
                // Entry (x,y) comes from row x*3+y of the chosen eigenvector column. The vector's
                // overall scale does not matter because applyHomography divides it out.
                H.set(x,y,evs.get(x * 3 + y, idx));
            }
        }

    }


    public int[] applyHomography(float p[]){
        double[][] a = new double[3][1];
        a[0][0] = p[0];
        a[1][0] = p[1];
        a[2][0] = 1;
        Matrix point = new Matrix(a);

        Matrix mul =  this.H.times(point);

        // This divides by the third homogeneous coordinate. A zero there gives infinite scale.
        double scale = 1/mul.get(2,0);
        mul = mul.times(scale);

        int ret[] = new int[2];
        // The int cast truncates toward zero. For example, with identity H, (2.7, -1.5) maps to
        // (2, -1).
        ret[0] = (int) mul.get(0,0);
        ret[1] = (int) mul.get(1,0);
        return ret;
    }

    public Matrix getH() {
        return H;
    }

    /**
     * Flattens H row-major into nine values, matching the layout computeHomography reads from the
     * eigenvector.
     */
    public double[] getMatrixDouble(){
        double matDouble[] = new double[9];
        for(int x = 0; x<3; x++){
            for(int y=0; y<3; y++){
                matDouble[x*3 + y] = H.get(x,y);
            }
        }

        return matDouble;
    }

    public void setH(Matrix h) {
        H = h;
    }
}
