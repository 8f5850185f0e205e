package ads.adapter;

import adcallback.AdLoadListener;

import ads.AdNetworkAdapter;

/**
 * 广告SDK 的 初始化工具包
 */
public interface AdInitializer {

    /**
     * 调用广告SDK的初始化，初始化结果在回调中返回
     */
    void whenReady(AdLoadListener initializerCallback);

    /**
     * 渠道商识别码
     */
    int getSdkVersion();

    /**
     * 判断原sdk的初始化是否已经完成
     */
    boolean isReady();

    /**
     * 渠道商的加载类
     */
    Class<? extends AdNetworkAdapter> getTaskClass();
}
