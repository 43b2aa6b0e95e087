<?xml version="1.0" encoding="UTF-8"?>
<kakao>
	<title>슈팅 삼국지</title>
	<contents>삼국지 영웅들과 함께하는 슈팅 게임![NL]지금 같이 해요.</contents>
	<iosurl>http://www.gamestudio.example/ios</iosurl>
	<andurlex>shootsam://start</andurlex>
	<andurlins>market://details?id=com.jalrorio.ShootSam_1</andurlins>
</kakao>
