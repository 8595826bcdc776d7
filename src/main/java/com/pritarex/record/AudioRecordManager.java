package com.pritarex.record;

/**
 * 录音管理（InitData 只声明了这个类型的字段，录音由 MediaRecorder 直接完成）
 */
public class AudioRecordManager {
}
