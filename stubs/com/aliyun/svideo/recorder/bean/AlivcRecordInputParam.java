// Stand-in for the Aliyun short video recorder: what the recorder is given.
package com.aliyun.svideo.recorder.bean;

public class AlivcRecordInputParam {

    public static class Builder {
        public Builder setInfoUrl(String infoUrl) {
            return this;
        }

        public AlivcRecordInputParam build() {
            return new AlivcRecordInputParam();
        }
    }
}
