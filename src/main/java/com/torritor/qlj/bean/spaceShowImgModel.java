package com.torritor.qlj.bean;

public class spaceShowImgModel {
}
