package com.belnomex.labsimulator;

/**
 * Least-squares straight line through a set of points, used by the analysis screen for its
 * calibration plot.
 */
public class LinearRegression {

    /**
     * Fits y = slope * x + intercept to the points (x[i], y[i]) and returns {slope, intercept, R^2}.
     */
    public static double[] LinearRegression(double[] x, double[] y) {
        int n = x.length;
        double xbar = 0;
        double ybar = 0;
        for (int i = 0; i < n; i++) {
            xbar += x[i];
            ybar += y[i];
        }
        xbar = xbar / n;
        ybar = ybar / n;

        // sums of squared deviations and of their cross products
        double sxx = 0;
        double syy = 0;
        double sxy = 0;
        for (int i = 0; i < n; i++) {
            sxx += (x[i] - xbar) * (x[i] - xbar);
            syy += (y[i] - ybar) * (y[i] - ybar);
            sxy += (x[i] - xbar) * (y[i] - ybar);
        }

        double slope = sxy / sxx;
        double intercept = ybar - slope * xbar;
        double r2 = (sxy * sxy) / (sxx * syy);
        return new double[]{slope, intercept, r2};
    }
}
