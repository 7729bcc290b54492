package com.torritor.qlj.bean;

public class spaceRequireModel {
}
