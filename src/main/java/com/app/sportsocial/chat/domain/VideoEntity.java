/*
 * Plain data holder for a video's path, title, index, width and height.
 */
package com.app.sportsocial.chat.domain;

public class VideoEntity {
    public String path;//路径
    public String title;//标题
    public int index;//索引
    public int width;
    public int height;
}
