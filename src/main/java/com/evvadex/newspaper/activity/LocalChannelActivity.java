package com.evvadex.newspaper.activity;

/**
 * 新闻详情的另一入口，与 ParticularsNewsActivity 相同（绑定 LocalChannelActivity_ViewBinding）
 */
public class LocalChannelActivity extends ParticularsNewsActivity {
}
