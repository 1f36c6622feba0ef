/*
 * Holds a hard-coded XML sample shaped like the categories feed, for exercising parsing and
 * display without a network. It contains one category with five games.
 */
package com.lantetia.girlgames.application.test;

public class ApplicationStubs {
    /**
     * Nesting is categories, then category (logo, name, game*), then game (logo, name, gamelink,
     * description). All five games are named Hello. The first four have empty logo, gamelink and
     * description, and only the last has a logo address, a game link and a long Cyrillic
     * description. That mix covers both blank and filled fields.
     */
    public static final String testData = "<categories><category><logo></logo><name>CategoryName</name><game><logo></logo><name>Hello</name><gamelink></gamelink><description></description></game><game><logo></logo><name>Hello</name><gamelink></gamelink><description></description></game><game><logo></logo><name>Hello</name><gamelink></gamelink><description></description></game><game><logo></logo><name>Hello</name><gamelink></gamelink><description></description></game><game><logo>https://pbs.twimg.com/profile_images/2407306815/Untitled-2.jpg</logo><name>Hello</name><gamelink>http://cdn.gameplayer.io/embed/576742227280295694</gamelink><description>Когда в очередной раз так называемые эксперты начнут рассказывать вам о том, что Star Wars: The Old Republic – это первая многопользовательская рпг с сюжетом, можете смело скривиться, наступить собеседнику на ногу или сделать еще что-то, показывающее, что вы с ним в корне не согласны. В 2005-ом, например, была Guild Wars, где без участия в сюжетных сценках шагу не давали ступить, а в той же World of Warcraft, явные и не очень черты которой заметны тут вообще во всем, еще при царе Горохе были развернутые квестовые линейки с трагическими монологами, подставными персонажами и предательствами. Заметьте, мы ничего не говорим о последнем дополнении «Катаклизм» и его находке фазирования – с помощью этого приема движущийся по сюжету игрок изменяет своими действиями целые локации.</description></game></category></categories>";
}
