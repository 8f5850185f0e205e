// Stand-in for the Facebook SDK's on-device model tensor (not served): a shape and its float data.
package model;

public class Tensor {
    public final int[] shape;
    public final float[] data;

    public Tensor(int[] shape) {
        this.shape = shape;
        int count = 1;
        for (int d : shape) {
            count *= d;
        }
        this.data = new float[count];
    }
}
