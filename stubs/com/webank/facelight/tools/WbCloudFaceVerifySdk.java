// Stand-in for the WeBank face check SDK.
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {

    public static class InputData implements Serializable {
        public InputData(String faceId, String orderNo, String appId, String version, String nonce, String userId,
                         String sign, FaceVerifyStatus.Mode mode, String keyLicence) {
        }
    }

    //没有接入核身服务：登录失败；只有测试可设置一个核身结果
    public static WbFaceVerifyResult sAnswer;

    public static WbCloudFaceVerifySdk getInstance() {
        return new WbCloudFaceVerifySdk();
    }

    /**
     * The Bundle is ignored: unlike the WeBank SDK, which signs in to its service first, this
     * answers at once, failing unless a test set sAnswer.
     */
    public void initSdk(Context context, Bundle data, WbCloudFaceVeirfyLoginListner listener) {
        if (sAnswer == null) {
            listener.onLoginFailed(new WbFaceError("人脸核身服务未接入"));
        } else {
            listener.onLoginSuccess();
        }
    }

    public void startWbFaceVeirifySdk(Context context, WbCloudFaceVeirfyResultListener listener) {
        listener.onFinish(sAnswer);
    }
}
