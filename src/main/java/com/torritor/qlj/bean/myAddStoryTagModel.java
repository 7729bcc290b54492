package com.torritor.qlj.bean;

public class myAddStoryTagModel {
}
