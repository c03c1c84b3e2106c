// Stand-in for the ZhBracelet SDK offline blood-pressure record (com.zjw.zhbraceletsdk.bean.OffBpInfo).
package com.zjw.zhbraceletsdk.bean;

public class OffBpInfo {
}
