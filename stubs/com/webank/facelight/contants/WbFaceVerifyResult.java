// Stand-in for the WeBank face check SDK: a check's result.
package com.webank.facelight.contants;

public class WbFaceVerifyResult {
    public boolean isSuccess() {
        return false;
    }

    public WbFaceError getError() {
        return null;
    }
}
